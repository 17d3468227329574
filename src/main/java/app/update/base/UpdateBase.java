package app.update.base;

/**
 * 版本更新通用
 **/
public abstract class UpdateBase {
}

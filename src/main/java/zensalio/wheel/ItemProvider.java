/*
 * 接口本身不保存状态；条目个数和每个位置上的内容都由实现类决定。
 */
package zensalio.wheel;

/**
 * 滚轮的数据源：条目个数与按位置取条目
 */
public interface ItemProvider {

    int getCount();

    Object getItem(int position);
}

/*
 * Upload task that keeps an integer code fixed at construction, along with the simple name of its
 * runtime class.
 */
package zensalio.task;

/**
 * 上报任务
 */
public class TaskInfo {

    /* 任务代码 */
    private int code;

    /* 任务标识符 */
    private String name;

    /* 简单类名 */
    private String simpleName;

    public TaskInfo(int taskCode) {
        // getClass returns the class actually instantiated, so each subclass records its own
        // simple name.
        simpleName = getClass().getSimpleName();
        code = taskCode;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

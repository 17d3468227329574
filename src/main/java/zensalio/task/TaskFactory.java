package zensalio.task;

import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

import java.io.File;

/**
 * 上报任务工厂
 */
public interface TaskFactory {

    /**
     * 获取配置
     */
    UserTraceConfigDto fetchConfig(String eventId);

    /**
     * 创建任务
     */
    TaskInfo createTask(String eventId);

    /**
     * 文件创建任务
     */
    TaskInfo createTaskWithFile(String eventId, File logFile);
}

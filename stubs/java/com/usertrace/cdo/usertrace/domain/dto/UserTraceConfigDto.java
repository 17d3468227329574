// Stand-in for the user-trace config type of the vendor's log-upload service (not served by any
// registry): zensalio.task.TaskFactory only names it as the return type of fetchConfig.
package com.usertrace.cdo.usertrace.domain.dto;

public class UserTraceConfigDto {
}

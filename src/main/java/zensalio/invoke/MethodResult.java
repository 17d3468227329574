/*
 * A plain mutable holder for a called function's name and its evaluated argument values, which a
 * function-call node fills in before the call runs; toString prints both.
 */
package zensalio.invoke;

import java.util.Arrays;

public class MethodResult {

    private String methodName;

    private Object[] args;

    public Object[] getArgs() {
        return args;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    @Override
    public String toString() {
        return "MethodResult{" +
                "methodName='" + methodName + '\'' +
                ", args=" + Arrays.toString(args) +
                '}';
    }
}

/*
 * Callback for a variable's change, given its name and new string value; Variable.setValue calls
 * it only when the value differs.
 */
package com.zk.adengine.lk_variable;

public interface VariableListener {
    void onValueChanged(String name, String value);
}

/*
 * Keeps the engine's name-to-Variable map, with every access synchronized on the registry.
 * getValue and addListener create and register a missing variable, so listeners can attach before
 * any value exists, while find never creates one. setValueAsync applies a value on the engine's
 * main thread, creating the variable if needed.
 */
package com.zk.adengine.lk_variable;

import java.util.HashMap;

import com.zk.adengine.lk_sdk.LayoutEngine;

public class VariableRegistry {
    private LayoutEngine engine;
    private HashMap variables = new HashMap();

    public VariableRegistry(LayoutEngine layoutEngine) {
        this.engine = layoutEngine;
    }

    public synchronized String getValue(String str) {
        Variable variable;
        // When the design size is nonzero, screen_height and screen_width return it and the map is
        // not consulted; when it is zero, lookup falls through to a normal variable.
        if ("screen_height".equals(str) && this.engine.getDesignHeight() != 0.0f) {
            return "" + this.engine.getDesignHeight();
        }
        if ("screen_width".equals(str) && this.engine.getDesignWidth() != 0.0f) {
            return "" + this.engine.getDesignWidth();
        }
        variable = (Variable) this.variables.get(str);
        if (variable == null) {
            variable = new Variable(this.engine, str);
            put(variable);
        }
        // A variable that has never been set returns null.
        return variable.getValue();
    }

    public synchronized void clear() {
        this.variables.clear();
    }

    public synchronized void put(Variable variable) {
        // The first variable stored under a name is kept, and later ones with the same name are
        // ignored, so callers should use find first to reuse the stored instance.
        if (((Variable) this.variables.get(variable.getName())) == null) {
            this.variables.put(variable.getName(), variable);
        }
    }

    public synchronized void setValueAsync(final String name, final String value) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Variable variable;
                // The lock covers only lookup and creation; setValue and its listener callbacks
                // run outside it.
                synchronized (VariableRegistry.this) {
                    variable = (Variable) VariableRegistry.this.variables.get(name);
                    if (variable == null) {
                        variable = new Variable(VariableRegistry.this.engine, name);
                        VariableRegistry.this.put(variable);
                    }
                }
                variable.setValue(value);
            }
        };
        // values are applied on the engine's own thread
        if (this.engine == null || Thread.currentThread() == this.engine.mainThread) {
            runnable.run();
        } else {
            // A posted value is applied later, so a read straight after this call may still see
            // the old value.
            this.engine.mainHandler.post(runnable);
        }
    }

    public synchronized void addListener(String str, VariableListener variableListener) {
        Variable variable = (Variable) this.variables.get(str);
        if (variable == null) {
            variable = new Variable(this.engine, str);
            put(variable);
        }
        variable.addListener(variableListener);
    }

    public synchronized Variable find(String str) {
        return (Variable) this.variables.get(str);
    }
}

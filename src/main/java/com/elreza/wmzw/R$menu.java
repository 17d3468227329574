package com.elreza.wmzw;

/**
 * No fields are declared, so no menu can be referenced through this class.
 */
public final class R$menu {
}

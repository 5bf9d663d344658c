/*
 * Declares a type parameter T, yet no member uses it.
 */
package com.pelmevex.app101945.entity.infoflowmodule.base;

import java.io.Serializable;

public class ModuleItemBaseData <T> implements Serializable {
}

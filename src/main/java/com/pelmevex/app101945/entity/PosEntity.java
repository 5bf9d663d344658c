/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.pelmevex.app101945.entity;

public class PosEntity {
}

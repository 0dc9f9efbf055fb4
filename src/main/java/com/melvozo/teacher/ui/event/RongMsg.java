/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.melvozo.teacher.ui.event;

public class RongMsg {
}

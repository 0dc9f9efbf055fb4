/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.melvozo.teacher.main.teacher.model;

public class GooglMapEntity {
}

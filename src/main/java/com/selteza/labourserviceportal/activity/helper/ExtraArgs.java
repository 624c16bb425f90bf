/*
 * Defines one shared string constant whose value matches its own field name.
 */
package com.selteza.labourserviceportal.activity.helper;

public class ExtraArgs {
   public final static String IsForMotor="IsForMotor";
}

/*
 * Subclasses the AndroidX FileProvider, adding and overriding nothing, so it inherits all
 * behaviour.
 */
package com.selteza.labourserviceportal.activity.helper;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}

/*
 * Subclasses the AndroidX FileProvider without adding or overriding any behavior.
 */
package com.Telsalor.laser;

import androidx.core.content.FileProvider;

public class FileProviderWrapper extends FileProvider {/*do nothing*/}

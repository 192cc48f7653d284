/*
 * Empty FileProvider subclass; all behavior comes from the androidx FileProvider base class.
 */
package com.bravalia.fit.remote;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}

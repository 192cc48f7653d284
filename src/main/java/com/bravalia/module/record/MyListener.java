/*
 * Package-private callback interface with one method taking no arguments.
 */
package com.bravalia.module.record;

interface MyListener {
    void callback();
}

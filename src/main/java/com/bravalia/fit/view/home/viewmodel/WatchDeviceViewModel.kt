/*
 * Declares WatchDeviceViewModel as a class with no body, members or supertype.
 */
package com.bravalia.fit.view.home.viewmodel

class WatchDeviceViewModel

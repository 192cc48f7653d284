/*
 * Declares an empty class that holds no fields, methods or state of its own.
 */
package com.bravalia.common.network.entity.friend

class AddOrEditFriend

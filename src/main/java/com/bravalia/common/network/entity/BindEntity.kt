/*
 * An empty entity class; its instances carry no fields.
 */
package com.bravalia.common.network.entity

class BindEntity

/*
 * Event carrying a district name as a plain string.
 */
package com.quararen.yum.k71d49.data.event

data class LocationEvent(val district: String)

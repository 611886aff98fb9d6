/*
 * Runs the three server synchronization updates in a fixed order: regulation consent, then GAID,
 * then location status. The standard instance wires in each update's standard instance.
 */
package com.elnezo.cuebiqsdk.usecase.init.syncwithserver

import com.elnezo.cuebiqsdk.usecase.regulation.RegulationConsentServerUpdate

data class UpdateServerInit(
    private val regulationConsentUpdate: RegulationConsentServerUpdate,
    private val locationStatusUpdate: LocationStatusServerUpdate,
    private val gaidServerUpdate: GAIDServerUpdate
){
    companion object {
        val standard: UpdateServerInit by lazy {
            UpdateServerInit(
                regulationConsentUpdate = RegulationConsentServerUpdate.standard,
                locationStatusUpdate = LocationStatusServerUpdate.standard,
                gaidServerUpdate = GAIDServerUpdate.standard
            )
        }
    }

    /**
     * Each update is called without arguments, so this method ignores any result it reports.
     */
    fun updateIfNeeded() {
        regulationConsentUpdate.updateServerIfNeeded()
        gaidServerUpdate.updateServerIfNeeded()
        locationStatusUpdate.updateServerIfNeeded()
    }
}

/*
 * Turns fused-location broadcasts into collected locations: each Location in a result is mapped to
 * a Category.Location and passed to CollectionUseCase.standard.collect in the order delivered.
 */
package com.elnezo.cuebiqsdk.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import com.elnezo.cuebiqsdk.ElnezoSDK
import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.models.collection.Category
import com.elnezo.cuebiqsdk.models.collection.Coordinates
import com.elnezo.cuebiqsdk.usecase.collection.CollectionUseCase
import com.google.android.gms.location.LocationResult
import java.util.Date

/**
 * Receives the location updates requested by LocationServiceManagerImpl and collects each
 * delivered location.
 */
class CoverageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without a location result return here, before any SDK setup.
        if (!LocationResult.hasResult(intent)) return
        // A null result gives an empty list, so setup still runs but nothing is collected.
        val locations = LocationResult.extractResult(intent)?.locations.orEmpty()

        // The process may have been started by this broadcast, so the SDK environment is set up
        // first; collecting reads storage and may call the network, so it runs off the main
        // thread, one location after the other.
        ElnezoSDK.setUp(context)
        current.executeOperation {
            locations.forEach { location ->
                CollectionUseCase.standard.collect(location.toCategory())
            }
        }
    }

    /**
     * Speed is truncated to whole metres per second, so 3.9 becomes 3; time is the fix's epoch
     * milliseconds.
     */
    private fun Location.toCategory(): Category.Location = Category.Location(
        Coordinates(latitude = latitude, longitude = longitude),
        accuracy,
        altitude,
        bearing,
        speed.toInt(),
        Date(time)
    )
}

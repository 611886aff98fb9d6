/*
 * Collects device, app and permission queries as function fields, so callers read
 * context-dependent values without using Android services directly. The companion builds a
 * standard instance from a Context. It resolves system services, the battery intent, two
 * preference files, the test logger and the location service manager once, and captures them in
 * lambdas. Most lambdas query live state each time they run, but the battery level comes from an
 * intent captured at build time. setStandard installs the result into arCurrentContextual only
 * while that reference is still null, so the first instance built stays in place.
 */
package com.elnezo.cuebiqsdk

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACCESS_WIFI_STATE
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Context.LOCATION_SERVICE
import android.content.Context.MODE_PRIVATE
import android.content.Context.TELEPHONY_SERVICE
import android.content.Context.WIFI_SERVICE
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.extension.nullableCatching
import com.elnezo.cuebiqsdk.kotlinfeat.extension.zip
import com.elnezo.cuebiqsdk.locationservice.LocationServiceManager
import com.elnezo.cuebiqsdk.locationservice.LocationServiceManagerImpl
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.consent.LocationPermissionStatus
import com.elnezo.cuebiqsdk.models.consent.LocationServiceStatus
import com.elnezo.cuebiqsdk.receiver.CoverageReceiver
import com.elnezo.cuebiqsdk.usecase.init.gaid.GoogleAIDTaskKt.getGoogleAID
import com.elnezo.cuebiqsdk.utils.MathUtils
import com.elnezo.cuebiqsdk.utils.logger.TestLogger
import com.elnezo.cuebiqsdk.utils.logger.TestModeLogger

/**
 * This class represent a container of a bunch of context dependent function
 *
 */
data class Contextual(
        val isNetworkRoaming: () -> Boolean?,
        val dataConnectionType: () -> String?,
        val deviceBatteryLevel: () -> Float,
        val locationServiceStatus: () -> LocationServiceStatus,
        val isWifiEnabled: () -> Boolean,
        val gaid: () -> GAID,
        val carrierName: () -> String?,
        val carrierCode: () -> String?,
        val screenSize: () -> String?,
        val checkOSPermissionGranted: (Int) -> Boolean,
        val isAppInBackground: () -> Boolean?,
        val locationPermissionStatus: (Int) -> LocationPermissionStatus,
        val isReceiverAttached: () -> Boolean,
        val packageName: () -> QTry<String, ElnezoError>,
        val appVersion: () -> String?,
        val appKey: () -> String?,
        val locationServiceManager: () -> LocationServiceManager,
        val sharedPreference: () -> SharedPreferences,
        val obscuredSharedPreference: () -> SharedPreferences,
        val testLogger: () -> TestLogger
) {

    companion object {

        /**
         * Sentinel used as the fallback for both battery extras and also returned as the battery
         * level whenever either extra is missing.
         */
        private const val batteryDefaultValue = -1

        fun setStandard(context: Context) {
            // createStandard runs on every call, even when an instance is already set, but
            // compareAndSet keeps the first stored instance and drops the new one.
            arCurrentContextual.compareAndSet(null, createStandard(context))
        }

        /**
         * This function create a default Contextual implementation
         */
        @SuppressLint("NewApi", "MissingPermission")
        @Suppress("DEPRECATION")
        private fun createStandard(context: Context): Contextual {
            val testLogger = TestModeLogger(context)
            val telephonyManager = context.getSystemService(TELEPHONY_SERVICE) as? TelephonyManager
            // Passing a null receiver returns the current sticky battery intent once, so the
            // battery lambda reads this single snapshot rather than a fresh reading on each call.
            val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            // One process-info object is shared by every call of the background check, which
            // refills it through getMyMemoryState before reading it.
            val myProcess = ActivityManager.RunningAppProcessInfo()
            val locationManager = context.getSystemService(LOCATION_SERVICE) as? LocationManager
            val wifiManager = context.applicationContext.getSystemService(WIFI_SERVICE) as? WifiManager
            val locationServiceManager = LocationServiceManagerImpl(context)

            val displayMetrics = context.resources?.displayMetrics
            val preferences = context.getSharedPreferences("elnezo_preference", MODE_PRIVATE)
            val obscuredPreferences = context.getSharedPreferences("beaudience_cache", Context.MODE_PRIVATE)

            // Arguments are positional, so their order must match the constructor's parameters.
            // The labels do not bind them; for example, isLocationPermissionGranted fills
            // checkOSPermissionGranted and receives its Int.
            return Contextual(
                    serviceState@{
                        telephonyManager?.isNetworkRoaming
                    },
                    serviceDataConnection@{
                        // The network type code is returned as its decimal string;
                        // NETWORK_TYPE_UNKNOWN and a missing TelephonyManager both yield null.
                        telephonyManager?.networkType?.takeIf { it != TelephonyManager.NETWORK_TYPE_UNKNOWN }?.toString()
                    },
                    serviceDeviceBattery@{
                        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, batteryDefaultValue)
                        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, batteryDefaultValue)

                        // A level of 45 with a scale of 100 goes to MathUtils.calculatePercentage;
                        // if either extra is absent or equals -1, the result is -1.0f.
                        if (level != null && scale != null && level != batteryDefaultValue && scale != batteryDefaultValue) {
                            MathUtils.INSTANCE.calculatePercentage(level, scale).toFloat()
                        } else batteryDefaultValue.toFloat()
                    },
                    serviceLocationStatus@{
                        // ON if either the network or the GPS provider is enabled. A throwing
                        // provider check counts as false and gives OFF, and only a missing
                        // LocationManager gives UNKNOWN.
                        locationManager
                                ?.let { manager ->
                                    QTry
                                            .catching { manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER) }
                                            .getOr { false }
                                }
                                ?.let { if (it) LocationServiceStatus.ON else LocationServiceStatus.OFF }
                                ?: LocationServiceStatus.UNKNOWN // if there is no locationManager
                    },
                    serviceWifiStatus@{
                        // Without ACCESS_WIFI_STATE this returns false before reading wifiManager;
                        // a null wifiManager also gives false.
                        context.isGranted(ACCESS_WIFI_STATE) &&
                                (wifiManager?.isWifiEnabled ?: false)
                    },
                    gaid@{ getGoogleAID(context.applicationContext) },
                    carrierName@{ telephonyManager?.networkOperatorName },
                    carrierCode@{ telephonyManager?.networkOperator },
                    screenSize@{
                        displayMetrics?.let { "${it.widthPixels}x${it.heightPixels}" }
                    },
                    isLocationPermissionGranted@{ isLocationPermissionGranted(context, it) },
                    isAppInBackground@{
                        // Below Jelly Bean the state is not queried and the answer is null,
                        // meaning unknown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ActivityManager.getMyMemoryState(myProcess)
                            // Any importance other than IMPORTANCE_FOREGROUND, such as visible or
                            // service, counts as background.
                            myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        } else {
                            null
                        }
                    },
                    locationPermissionStatus@{ sdkInt ->
                        when {
                            // The SDK level comes from the caller rather than from Build. Below M
                            // there are no runtime permissions, so the result is ALWAYS.
                            sdkInt < Build.VERSION_CODES.M -> LocationPermissionStatus.ALWAYS
                            // From M up to but not including Q there is no separate background
                            // permission, so fine location alone means ALWAYS.
                            sdkInt < Build.VERSION_CODES.Q -> {
                                if (context.isGranted(ACCESS_FINE_LOCATION)) {
                                    LocationPermissionStatus.ALWAYS
                                } else {
                                    LocationPermissionStatus.DENIED
                                }
                            }
                            // From Q on, background permission gives ALWAYS and fine location
                            // alone gives WHEN_IN_USE. For example, sdkInt 29 with only fine
                            // location granted yields WHEN_IN_USE.
                            context.isGranted(ACCESS_BACKGROUND_LOCATION) -> {
                                LocationPermissionStatus.ALWAYS
                            }
                            context.isGranted(ACCESS_FINE_LOCATION) -> {
                                LocationPermissionStatus.WHEN_IN_USE
                            }
                            else -> {
                                LocationPermissionStatus.DENIED
                            }
                        }
                    },
                    isReceiverAttached@{
                        // FLAG_NO_CREATE only looks up an existing PendingIntent and never creates
                        // one. The result is true only if a broadcast with request code 100 for
                        // CoverageReceiver already exists, so the code and intent must match the
                        // ones used when it was created.
                        PendingIntent.getBroadcast(
                                context,
                                100,
                                Intent(context, CoverageReceiver::class.java),
                                PendingIntent.FLAG_NO_CREATE) != null
                    },
                    {
                        // A null package name becomes a failure naming the missing packageName
                        // parameter instead of a thrown exception.
                        context.applicationContext.packageName
                                ?.let { QTry.success(it) }
                                ?: QTry.failure(ElnezoError.missingMandatoryParam("packageName"))
                    },
                    appVersion@{
                        (context.applicationContext
                                ?.let { it.packageManager to it.packageName }
                                ?.let { QTry.success(it) }
                                ?: QTry.failure(ElnezoError.foundNullValue()))
                                .flatMap { (packageManager, packageName) ->
                                    QTry.catching { packageManager.getPackageInfo(packageName, 0) }
                                }.map { manager ->
                                    manager.versionName
                                }.success()
                    },
                    appKey@{
                        // Reads the app key from the manifest meta-data. A null manager or package
                        // name, a lookup that fails inside nullableCatching, or a missing
                        // meta-data bundle each make the result null.
                        zip(context.packageManager, context.packageName)
                                ?.let { (manager, packageName) ->
                                    nullableCatching {
                                        manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                                    }
                                }
                                ?.metaData
                                ?.let { nullableCatching { it.getString("com.elnezo.sdk.AppKey") } }
                    },
                    { locationServiceManager },
                    { preferences },
                    { obscuredPreferences },
                    { testLogger }
            )
        }
    }
}

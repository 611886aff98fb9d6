#!/bin/bash
# Links src/main/res with the res of every unpacked AAR: writes R.java for the app's package and for
# each library package to target/generated-sources/r, the resource APK to target/resources.ap_, and
# the Robolectric test config that points at both.
set -e
root=$1
target=$2
aars="$root/android-libs/target/aars"
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen" "$target/generated-test-resources/com/android/tools"
args=()
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=stranger.chat.live.video.chat.random.messenger
PROPS

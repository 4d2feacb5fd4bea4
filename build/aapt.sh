#!/usr/bin/env bash
# Run by pom.xml at generate-sources, from the project root: unzips the AARs, runs aapt for R and
# the resource apk, and writes the test_config.properties that Robolectric reads.
set -e
T=target
mkdir -p $T/aarjars $T/generated-sources/r $T/test-classes/com/android/tools
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p $T/aars/$n; unzip -qo "$f" -d $T/aars/$n
  cp $T/aars/$n/classes.jar $T/aarjars/$n.jar
done
RES=""; PKGS=""
for d in $T/aars/*/res; do
  RES="$RES -S $d"
  PKGS="$PKGS:$(grep -o 'package="[^"]*"' "$(dirname "$d")/AndroidManifest.xml" | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $RES -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/resources.ap_ --extra-packages "${PKGS#:}"
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n" \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "com.alsavia.pscpegasus" \
  > $T/test-classes/com/android/tools/test_config.properties

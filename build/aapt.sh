#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs, puts their classes on the class paths,
# makes R (the app's and each library's) and the resource package with Debian's aapt,
# and writes the test config that Robolectric reads the resources from.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x
RES=(); PKGS=()
unpack() { # aar, classes dir
  local d=$T/aar-x/$(basename "$1" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  case "$1" in *androidx.core.*) return;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for a in $T/aar/*.aar; do unpack "$a" $T/classes; done
for a in $T/aar-test/*.aar; do [ -e "$a" ] && unpack "$a" $T/test-classes; done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/xunjian.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/xunjian.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.meltanix.xunjian
PROPS

#!/usr/bin/env bash
# Build step: unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes,
# links the app's and the AARs' resources with aapt into R, writes BuildConfig and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target; gen=$out/generated-sources/r
mkdir -p $out/classes $gen/com/brimemex/hll $out/test-classes/com/android/tools
res=(); packages=()
for aar in $out/aars/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $out/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $gen/com/brimemex/hll/BuildConfig.java <<JAVA
package com.brimemex.hll;

public final class BuildConfig {
    public static final boolean DEBUG = ${1:-true};
}
JAVA
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.brimemex.hll
PROPS

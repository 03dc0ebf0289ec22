#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path and
# runs aapt once to write R for the app and each library package, and the resources apk that
# Robolectric loads. Arguments: the build directory and the framework-res.apk to link against.
set -e
target="$1"
framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$target/aar/x"

res_args=()
packages=()
for aar in "$target"/aar/all/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$target/aar/x/$name"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # Test-scope AARs (such as androidx.test:monitor that Robolectric brings) go to the tests.
    if [ -f "$target/aar/main/$name.aar" ]; then
        classes="$target/classes"
        if [ -d "$dir/res" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    else
        classes="$target/test-classes"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$classes"
    fi
done

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay -J "$gen" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.xl.cz
PROPS

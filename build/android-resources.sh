#!/usr/bin/env bash
# Android resource step of the Maven build: unpacks the AARs, puts their classes on the class paths, links the app's
# and the AARs' res/ with Debian's aapt into resources.ap_ and R sources, and writes Robolectric's test_config.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
for file in "$out"/aars/main/*.aar "$out"/aars/all/*.aar; do
    dir=${file%.aar}
    [ -d "$dir" ] && [ "$dir" -nt "$file" ] || { rm -rf "$dir"; unzip -qo "$file" -d "$dir"; }
done
res=(-S "$root/src/main/res")
packages=()
for file in "$out"/aars/main/*.aar; do
    aar=${file%.aar}
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out/classes"
    if [ -d "$aar/res" ]; then
        # This aapt rejects <id name="..."/> in values files.
        find "$aar/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
for file in "$out"/aars/all/*.aar; do
    aar=${file%.aar}
    name=$(basename "$aar")
    if [ ! -d "$out/aars/main/$name" ] && [ -f "$aar/classes.jar" ]; then
        unzip -qo "$aar/classes.jar" -d "$out/test-classes"
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$out/resources.ap_" -J "$out/generated-sources/r" --extra-packages "$extra"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.fenvera.games
PROPS

#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources (pom.xml): unpacks the AARs that
# maven-dependency-plugin copied, links the app's and the libraries' resources with aapt into
# target/resources.ap_ (writing the libraries' R classes; the app's own R.java is committed),
# tells Robolectric where the manifest and resources are, and builds the JNI library native-lib.
set -euo pipefail
TARGET=${TARGET:-target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

aars="$TARGET/aars"
rm -rf "$aars" "$TARGET/aars-test" "$TARGET/generated-sources/aapt"
mkdir -p "$aars" "$TARGET/aars-test" "$TARGET/classes" "$TARGET/test-classes" \
    "$TARGET/generated-sources/aapt" "$TARGET/native" "$TARGET/test-classes/com/android/tools"

# unpack AAR DIR CLASSES: the AAR into DIR/name, its classes.jar into CLASSES
unpack() {
    local name
    name=$(basename "$1" .aar)
    unzip -qo "$1" -d "$2/$name"
    if [ -f "$2/$name/classes.jar" ]; then
        unzip -qo "$2/$name/classes.jar" -d "$3" -x 'META-INF/*'
    fi
}
for f in "$TARGET"/aar-files/main/*.aar; do
    unpack "$f" "$aars" "$TARGET/classes"
done
for f in "$TARGET"/aar-files/test/*.aar; do
    [ -e "$TARGET/aar-files/main/$(basename "$f")" ] || unpack "$f" "$TARGET/aars-test" "$TARGET/test-classes"
done

# aapt1 rejects the short form <id name="x"/> that some libraries use
find "$aars" -path '*/res/values*' -name '*.xml' \
    -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +

res=()
packages=()
for d in "$aars"/*; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        package=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -E 's/.*package="([^"]+)".*/\1/')
        [ "$package" = androidx.appcompat ] || packages+=("$package")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    -S src/main/res "${res[@]}" \
    --custom-package androidx.appcompat --extra-packages "$extra" \
    -J "$TARGET/generated-sources/aapt" -F "$TARGET/resources.ap_"

target_abs=$(cd "$TARGET" && pwd)
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target_abs/resources.ap_
EOF

JAVA_INCLUDE=${JAVA_INCLUDE:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")/include}
g++ -shared -fPIC -I"$JAVA_INCLUDE" -I"$JAVA_INCLUDE/linux" \
    -o "$TARGET/native/libnative-lib.so" src/main/cpp/native-lib.cpp

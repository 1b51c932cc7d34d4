#!/usr/bin/env bash
# Builds the Android side that Maven can't: unpacks the AARs that Maven copied to target/, puts
# their classes beside the app's, runs Debian's aapt for every R class and the resource apk, and
# tells Robolectric where the app is.
set -euo pipefail
t=target
app=com.fastfreevpn.hokageninjawallpaper
if [ -f $t/res.apk ] && [ -z "$(find pom.xml aapt.sh src/main/AndroidManifest.xml src/main/res src/main/assets -newer $t/res.apk)" ]; then
    exit 0
fi
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() packages=com.ironsource.adapters.facebook
unpack() { # $1: an AAR, $2: where its classes go
    local d=$t/aars/$(basename "$1" .aar) j
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$1")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
    done
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    if [ -d "$d/res" ]; then
        # aapt v1 takes ids only as <item type="id">
        find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
    fi
}
for a in $t/aar/*.aar; do unpack "$a" $t/classes; done
for a in $t/aar-test/*.aar; do
    [ -f "$t/aar/$(basename "$a")" ] || unpack "$a" $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets --extra-packages "$packages" -J $t/generated-sources/r -F $t/res.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/res.apk" $app > $t/test-classes/com/android/tools/test_config.properties

#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class path, makes R and
# target/resources.ap_ with Debian's aapt, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-classes/com/android/tools

# Maven copies the AARs; each is unpacked once into a folder of its own.
for kind in aar aar-test; do
  for f in $T/$kind-files/*.aar; do
    d=$T/$kind/$(basename "$f" .aar)
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
  done
done

# AAR classes (and their bundled jars) go where javac and Robolectric both see them.
for d in $T/aar/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
done
for d in $T/aar-test/*/; do
  unzip -qo "${d}classes.jar" -d $T/test-aar-classes
done

# aapt1 rejects <id name="x"/> in values; the same declaration as an item it accepts.
sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' $T/aar/*/res/values/values.xml

# The app's assets and its libraries' assets in one folder, as Android's build merges them.
rm -rf $T/assets && mkdir -p $T/assets && cp -r src/main/assets/. $T/assets/
for d in $T/aar/*/assets; do [ -d "$d" ] && cp -r "$d"/. $T/assets/; done

# R for the app and for each library package; the barcode scanner's R stays the first commit's copy.
res=(); pkgs=()
for d in $T/aar/*/; do
  [ -d "${d}res" ] && res+=(-S "${d}res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  case "$pkg" in ""|me.dm7.barcodescanner.*) ;; *) pkgs+=("$pkg") ;; esac
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --min-sdk-version 21 -M src/main/AndroidManifest.xml -S src/main/res \
  "${res[@]}" -A $T/assets -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_
# The first commit keeps its own copy of the generated Manifest class.
rm -f $T/generated-sources/r/com/gartemex/adhipersadaproperty/Manifest.java

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/$T/assets
android_custom_package=com.gartemex.adhipersadaproperty
PROPS

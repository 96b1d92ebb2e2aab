#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): unpacks each AAR that Maven copied
# to target/aar (its classes into target/classes, its res/ for aapt) and the test-only AARs of
# target/aar-test (their classes into target/test-classes), runs Debian's aapt to write R
# for the app and for each AAR's package plus the resource package, and writes the
# test_config.properties through which Robolectric finds that package.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar-x" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=() packages=()
for aar in "$out"/aar/*.aar; do
  dir="$out/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$out/classes" -x 'META-INF/*'
  done
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$out"/aar-test/*.aar; do
  [ -f "$out/aar/$(basename "$aar")" ] && continue
  unzip -qqo -p "$aar" classes.jar > "$out/test.jar"
  unzip -qqo "$out/test.jar" -d "$out/test-classes" -x 'META-INF/*'
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$framework" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.telvirex.instadarkmode
PROPS

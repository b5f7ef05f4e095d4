#!/usr/bin/env bash
# Unpacks the Android libraries that dependency:copy put in target/android-libs: their classes go
# into target/classes (compile and tests see them there), their res into the aapt run that makes R
# for the app, for com.tortalia.common, for the stand-ins with res and for every library package.
# Writes Robolectric's test_config.properties. Called by the pom at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
libs=target/android-libs
gen=target/generated-sources/r
mkdir -p "$gen" target/classes target/test-classes/com/android/tools
res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
pkgs=com.tortalia.common
[ -f stubs/res-packages ] && pkgs="$pkgs:$(paste -sd: stubs/res-packages)"
for f in "$libs"/*.jar; do unzip -qo "$f" -d target/classes -x 'META-INF/*'; done
for f in "$libs"/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/resources.ap_ \
  --extra-packages "$pkgs"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.shop.yzgapp
PROPS

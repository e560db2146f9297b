#!/usr/bin/env bash
# Build-time Android glue for Maven (no Gradle, no Android SDK):
#  1. unpack every AAR copied by maven-dependency-plugin into target/aars/{main,test}/*.aar
#  2. expand their classes.jar (+ libs/*.jar) into target/classes (main) / target/test-classes (test)
#     so javac and surefire see them (Maven never puts an .aar on a class path)
#  3. Debian aapt: R.java for the app + every AAR package with resources (--extra-packages),
#     and target/resources.ap_ (binary resources for Robolectric)
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric
# Usage: android-res.sh <basedir> <builddir>
set -euo pipefail
BASE=$1
OUT=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RDIR=$OUT/generated-sources/r
APK=$OUT/resources.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }

# 1 + 2
for scope in main test; do
  classes=$OUT/classes; [ "$scope" = test ] && classes=$OUT/test-classes
  mkdir -p "$classes" "$OUT/aars/$scope"
  for aar in "$OUT"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"   # ~0.7 s for all AARs: always redo
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
    done
  done
done

# 3
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
APP_PKG=$(pkg_of "$MANIFEST")
res_args=(-S "$BASE/src/main/res")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
extra=(com.garvalio.mybase)
for d in "$OUT"/aars/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then asset_args+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(pkg_of "$d/AndroidManifest.xml")
    if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then extra+=("$p"); fi
  fi
done
extra_pkgs=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

rm -rf "$RDIR"
mkdir -p "$RDIR"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra_pkgs" \
  -J "$RDIR" -F "$APK"
{ set +x; } 2>/dev/null

# 4
CFG=$OUT/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$CFG")"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$APK"
  echo "android_custom_package=$APP_PKG"
  if [ -d "$BASE/src/main/assets" ]; then echo "android_merged_assets=$BASE/src/main/assets"; fi
} > "$CFG"

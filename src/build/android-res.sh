#!/bin/bash
# usage: android-res.sh <target dir> <framework-res.apk> <app package>
# 1. unpacks each AAR listed in <target>/aars-main.txt / aars-all.txt (written by dependency:build-classpath)
#    into <target>/aars/<name>/ and its classes.jar (+ libs/*.jar) into <target>/classes
#    (test-only AARs into <target>/test-classes), so kotlinc, javac and surefire see them;
# 2. compiles src/main/res and every AAR's res/ with Debian's aapt2 and links them against
#    framework-res.apk (API 29) into <target>/resources.ap_, writing R.java for the app and for
#    each library that declares resources (their classes.jar read <lib>.R at run time);
# 3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
T=$(readlink -f "$1"); FW=$2; PKG=$3
GEN=$T/generated-sources/r; FLAT=$T/aapt2
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$FLAT"

unpack() {  # $1 = list file, $2 = classes dir, $3 = optional list of AARs to skip
  { tr ':' '\n' < "$1"; echo; } | while read -r f; do
    [ -n "$f" ] || continue
    if [ -n "${3:-}" ] && tr ':' '\n' < "$3" | grep -qxF "$f"; then continue; fi
    d=$T/aars/$(basename "$f" .aar)
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done
      touch "$d/.done"
    fi
    echo "$d"
  done
}
MAIN_DIRS=$(unpack "$T/aars-main.txt" "$T/classes")
unpack "$T/aars-all.txt" "$T/test-classes" "$T/aars-main.txt" > /dev/null

# compile each library's res once. Debian's aapt2 is Android 10's: drop API 30+ qualified
# folders (they name android:color/system_* etc. that framework-res 29 lacks), expand <macro>
# (Material >= 1.7), and turn core's <attr name="android:lStar"/> into a plain attr of the
# same R field name (ColorStateListItem_android_lStar), since API 29 has no android:lStar.
LINK=(); LIBS=()
for d in $MAIN_DIRS; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    if [ ! -f "$FLAT/$n.zip" ]; then
      r=$FLAT/$n-res; rm -rf "$r"; cp -r "$d/res" "$r"
      find "$r" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
      if grep -rq '<macro ' "$r"; then
        grep -rho '<macro name="[^"]*">[^<]*</macro>' "$r" \
          | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1(["<])|\2\\1|g#' > "$r.sed"
        grep -rl '@macro/' "$r" | xargs -r sed -E -i -f "$r.sed"
        grep -rl '<macro ' "$r" | xargs -r sed -i '/<macro name=/d'
      fi
      grep -rl 'name="android:lStar"' "$r" | xargs -r sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' || true
      aapt2 compile --dir "$r" -o "$FLAT/$n.zip"
    fi
    LINK+=(-R "$FLAT/$n.zip")
  fi
  if [ -s "$d/R.txt" ]; then   # library declares resources -> its code uses <its package>.R
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then LIBS+=("$p"); fi
  fi
done
aapt2 compile --dir src/main/res -o "$FLAT/app.zip"
EXTRA=$(printf '%s\n' "${LIBS[@]}" | sort -u | paste -sd:)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --no-version-vectors --java "$GEN" --custom-package "$PKG" --extra-packages "$EXTRA" \
  "${LINK[@]}" -R "$FLAT/app.zip"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS

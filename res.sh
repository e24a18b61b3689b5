#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied, puts their classes on
# the class paths, mends the few library resources that Debian's aapt1 cannot read, compiles all
# resources with aapt and tells Robolectric where they are. The app's R class is the committed R.java;
# aapt writes the libraries' R classes only (the app's own goes to androidx.core, a library package).
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/tmp" "$t/generated-sources/r"

for kind in main test; do
  out=$t/classes; [ $kind = test ] && out=$t/test-classes
  for a in "$t"/aar-files/$kind/*.aar; do
    [ -e "$a" ] || continue
    d=$t/aars/$(basename "$a" .aar)
    [ -d "$d" ] && continue
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d "$out"
    done
    [ -d "$d/res" ] || continue
    rm -rf "$d"/res/*-v3?
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  done
done

apk=$t/resources.ap_
if [ -e "$apk" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer "$apk")" ]; then
  exit 0
fi
args=() packages=()
for d in "$t"/aars/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${args[@]}" -J "$t/generated-sources/r" \
  --custom-package androidx.core --extra-packages "$extra" -F "$apk"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$apk" "$PWD/src/main/AndroidManifest.xml" \
  > "$t/test-classes/com/android/tools/test_config.properties"

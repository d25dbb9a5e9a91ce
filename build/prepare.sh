#!/usr/bin/env bash
# Run by Maven in generate-sources. Prepares what an Android build would:
#  1. the app's sources: src/main/java less the files that build/excluded-sources.txt lists;
#  2. each AAR dependency unpacked: its classes into target/classes, its res/ kept for aapt;
#  3. aapt (Debian's aapt 1) turns src/main/res and the AARs' res into R classes and a resource
#     APK that Robolectric reads, with test_config.properties pointing Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf "$T/generated-sources/app"
mkdir -p "$T/generated-sources/app"
grep -vE '^\s*(#|$)' build/excluded-sources.txt | sed 's/\s*$//' > "$T/excluded.lst" || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all-sources.lst"
sort -u "$T/excluded.lst" | comm -23 "$T/all-sources.lst" - > "$T/included.lst"
tar -C src/main/java -cf - -T "$T/included.lst" | tar -C "$T/generated-sources/app" -xf -

# 2. AARs
mkdir -p "$T/aar-x" "$T/classes"
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 can't read some things newer AARs hold
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e '/<attr name="android:lStar"\s*\/>/d' \
        -e 's#android:lStar="[^"]*"##g' \
        -e 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.done"
  fi
done

# 3. resources
RES_ARGS=(-S src/main/res)
PKGS=()
for dir in "$T"/aar-x/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$EXTRA"
# the framework that aapt reads (API 29) has no android:lStar
grep -rl 'int ColorStateListItem_lStar' "$T/generated-sources/r" | while read -r f; do
  grep -q 'ColorStateListItem_android_lStar' "$f" ||
    sed -i 's/\(public static \(final \)\?int ColorStateListItem_lStar\s*=\s*\([0-9]*\);\)/\1 public static final int ColorStateListItem_android_lStar=\3;/' "$f"
done

# Robolectric reads the app's manifest and resources through this file
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.obvitec.kaiwa
EOF

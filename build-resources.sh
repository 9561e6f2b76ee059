#!/usr/bin/env bash
# Puts each AAR's classes on the class paths and runs aapt to make R and the resource package
# that Robolectric loads. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
target=target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aars/res"
res_args=() packages=()
for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dest="$target/classes"
  [[ -f "$target/aars/main/$name.aar" ]] || dest="$target/test-classes"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$target/aars/res/$name" 2>/dev/null || true
  for jar in "$target/aars/res/$name"/classes.jar "$target/aars/res/$name"/libs/*.jar; do
    [[ -f $jar ]] && { unzip -qo "$jar" -x 'META-INF/*' -d "$dest" 2>/dev/null || [[ $? -eq 11 ]]; }
  done
  [[ $dest == "$target/classes" ]] || continue
  if unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
    unzip -qo "$aar" 'res/*' -d "$target/aars/res/$name"
    res_args+=(-S "$target/aars/res/$name/res")
  fi
  unzip -qo "$aar" AndroidManifest.xml -d "$target/aars/res/$name"
  packages+=("$(grep -o 'package="[^"]*"' "$target/aars/res/$name/AndroidManifest.xml" | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=brireza.in.endlesswikipediaarticles
PROPS

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aar, joins their classes into TARGET/android-libs.jar,
# and runs Debian's aapt over the app's res and the libraries' res: TARGET/compass.ap_ (the
# resource apk Robolectric reads) and TARGET/gen (R.java of the app and of each library package).
# Usage: prepare.sh TARGET APP_MAIN_DIR
set -euo pipefail
target=$1 main=$(cd "$2" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/unpacked" "$target/merged" "$target/gen"
mkdir -p "$target/unpacked" "$target/merged" "$target/gen"
res_args=() packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/merged"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt (API 29) reads these libraries' res after four fixes: no format on an
    # android: attr inside declare-styleable, <item type="id"> for <id>, @+id for ids used before
    # they are defined, and no android:lStar (API 31).
    find "$dir/res" -name '*.xml' -print0 | xargs -0 sed -i -E \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s/<attr (format="[^"]*" )?name="(android:[A-Za-z]+)"( format="[^"]*")?/<attr name="\2"/' \
      -e 's/<id name=/<item type="id" name=/' \
      -e 's/"@id\//"@+id\//g' \
      -e '/android:lStar/d'
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
(cd "$target/merged" && jar cf "$target/android-libs.jar" .)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/gen" -M "$main/AndroidManifest.xml" \
  -S "$main/res" "${res_args[@]}" --extra-packages "$extra" -I "$framework" -F "$target/compass.ap_"
# The libraries' classes read ColorStateListItem_android_lStar, dropped above: it takes the index
# of their own lStar attr.
find "$target/gen" -name R.java -print0 | xargs -0 sed -i -E \
  's/^( *public static final int )([A-Za-z]+)_lStar = ([0-9]+);/&\n\1\2_android_lStar = \3;/'
mkdir -p "$target/test-config/com/android/tools" "$target/assets"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/compass.ap_
android_custom_package=com.app.compass.navigation
PROPS

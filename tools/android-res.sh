#!/usr/bin/env bash
# Takes the AARs that Maven copied into target/aars (their classes onto the class paths, their
# resources into aapt), links all resources with Debian's aapt into target/resources.ap_, writes
# the R classes into target/generated-sources/r and the Robolectric test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r src/main/assets

# Packages the code imports R from (besides the app's own, com.bravalia.fit).
OWN_R=com.bravalia.common:com.bravalia.commonui:com.bravalia.commponent:com.bravalia.feature.course:com.bravalia.feature.device:com.bravalia.feature.health:com.bravalia.feature.sport:com.bravalia.feature.user:com.bravalia.feature_translate:com.bravalia.module.ai:com.bravalia.module.bt.headset:com.bravalia.module.device:com.bravalia.module.gpt:com.bravalia.module.h5:com.bravalia.module.jacket:com.bravalia.module.religion:com.bravalia.module.sound

# aapt 10 refuses some forms that newer tools accept: rewrite them in a copy.
fix_res() {
  local dir=$1
  find "$dir" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*")[^/>]*format="[^"]*"#\1#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
  find "$dir" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
}

EXTRA=$OWN_R
RES_ARGS=()
STAMP=$T/aar-res/.stamp
for aar in $T/aars/all/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out=$T/aar-res/$name
  dest=$T/test-classes
  [ -e "$T/aars/main/$name.aar" ] && dest=$T/classes
  if [ ! -e "$out/.done" ] || [ "$aar" -nt "$out/.done" ] || [ ! -d "$dest/META-INF" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -qo "$aar" -d "$out"
    # SmartRefreshLayout's and ARouter's jars still name android.support classes: point them at AndroidX.
    if [[ $name == refresh-* || $name == arouter-api* ]] && [ -f "$out/classes.jar" ]; then
      java -cp "$T/tools/*" tools/Jetify.java "$out/classes.jar" "$out/jetified.jar"
      mv "$out/jetified.jar" "$out/classes.jar"
    fi
    [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$dest"
    for lib in "$out"/libs/*.jar; do [ -e "$lib" ] && unzip -qo "$lib" -d "$dest"; done
    [ -d "$out/res" ] && fix_res "$out/res"
    touch "$out/.done"
  fi
  [ "$dest" = "$T/classes" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && EXTRA="$EXTRA:$pkg"
  [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && RES_ARGS+=(-S "$out/res")
done

# The app's own resources, with the same rewrites.
rm -rf $T/app-res; cp -r src/main/res $T/app-res; fix_res $T/app-res

rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S $T/app-res "${RES_ARGS[@]}" -A src/main/assets \
  --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/resources.ap_

# Robolectric reads this from the test class path.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.bravalia.fit
CFG

#!/usr/bin/env bash
# Build step called by Maven (exec-maven-plugin, generate-sources), see GUIDE §1:
# unzips the AARs onto the class path, makes R (and ButterKnife's R2) with aapt, lays out the source tree that javac
# and kotlinc compile (src/main/java less $APP_EXCLUDES), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. AARs: classes into target/classes (tests-only AARs into target/test-aar-classes), res kept for aapt.
mkdir -p $T/aar $T/classes $T/test-aar-classes
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    out=$T/classes
    case "$name" in androidx.test.*) out=$T/test-aar-classes;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    touch "$dir/.done"
  fi
done

# 2. The source tree that is compiled: src/main/java less the exclude list.
rm -rf $T/src-main; mkdir -p $T/src-main
patterns=$(printf '%s\n' "${APP_EXCLUDES:-}" | sed 's/^[[:space:]]*//; s/[[:space:]]*$//' | grep -v '^$' || true)
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | sort > $T/all-sources.txt
if [ -n "$patterns" ]; then
  printf '%s\n' "$patterns" | sed 's/[.[\*^$]/\\&/g; s/^/^/' > $T/exclude-regex.txt
  grep -v -f $T/exclude-regex.txt $T/all-sources.txt > $T/compiled-sources.txt || true
else
  cp $T/all-sources.txt $T/compiled-sources.txt
fi
(cd src/main/java && xargs -d '\n' -r cp --parents -p -t ../../../$T/src-main < ../../../$T/compiled-sources.txt)

# 3. R for every package the code imports R from, and R2 copies for ButterKnife.
RES_ARGS=(-S res)
PKGS=""
for dir in $T/aar/*/; do
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
done
R_PKGS="com.torrelix.heataddition.device:com.torrelix.heataddition.extensiveenergy:com.torrelix.heataddition.lib_common:com.torrelix.heataddition.lib_ui:com.torrelix.heataddition.me:com.torrelix.heataddition.message:com.torrelix.heataddition.tools:com.torrelix.login:com.torrelix.collect:com.torrelix.operations:com.torrelix.heataddition.guide"
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
ASSETS=(); [ -d assets ] && ASSETS=(-A assets)
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -J $T/generated-sources/r --extra-packages "${R_PKGS}${PKGS}" -F $T/resources.ap_
for p in com.torrelix.heataddition.device com.torrelix.heataddition.me com.torrelix.heataddition.message \
         com.torrelix.heataddition.tools com.torrelix.login; do
  d=$T/generated-sources/r/${p//.//}
  sed 's/\bclass R\b/class R2/; s/public final class R2 /public final class R2 /' "$d/R.java" > "$d/R2.java"
done

# 4. Robolectric's binary resources.
mkdir -p $T/generated-test-resources/com/android/tools
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/AndroidManifest.xml
android_merged_resources=$PWD/res
android_merged_assets=$PWD/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.torrelix.heataddition
PROPS

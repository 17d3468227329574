#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): copies the sources that are in the build, unpacks the
# AARs onto the class paths, makes them fit Debian's aapt, runs aapt for R and the resources apk, and writes
# Robolectric's test_config.properties. Argument 1: the pom's list of sources still out of the build.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
excluded=$(echo "${1:-}" | tr -s ' \t' '\n\n' | sed '/^$/d')

# 1. Sources in the build.
rm -rf $T/java-src && mkdir -p $T/java-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
  out=0
  while read -r p; do [[ -n "$p" && "$f" == $p ]] && { out=1; break; }; done <<< "$excluded"
  if [ $out = 0 ]; then mkdir -p "$T/java-src/$(dirname "$f")"; cp "src/main/java/$f" "$T/java-src/$f"; fi
done

# 2. AARs: unpacked once each; classes onto the class path (test-only ones onto the test class path).
mkdir -p $T/aar $T/classes $T/test-classes
unpack() { # aar, classes dir
  local name; name=$(basename "$1" .aar); local d=$T/aar/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*"[[:space:]]+name="android:/<attr name="android:/g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}
res_args=(); pkgs=()
for a in $T/aars/*.aar; do
  [ -e "$a" ] || continue
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for a in $T/aars-test/*.aar; do
  [ -e "$a" ] || continue
  [ -e "$T/aars/$(basename "$a")" ] || unpack "$a" $T/test-classes
done

# 3. R and the resources apk.
mkdir -p $T/generated-sources/r
pkgs+=(com.galrera.framework)  # the framework module's R: its resources live in src/main/res
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  ${extra:+--extra-packages "$extra"}

# 4. Robolectric's binary resource mode reads this.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.elreza.wmzw
PROPS

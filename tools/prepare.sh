#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the AARs' classes on the class paths, compiles the resources
# with aapt into R and an apk for Robolectric, builds the native library and writes the JVM hosts file.
set -euo pipefail
out=$(cd "$1" && pwd)
ip=${2:-127.0.0.1}
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar" "$out/native"

read_list() { [ -f "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
compile_aars=$(read_list "$out/aars-compile.txt")
test_aars=$(read_list "$out/aars-test.txt")

res_dirs=()
packages=(pro.melvilio.indoorssdk)
unpack() { # aar, classes target
  local aar=$1 dest=$2 dir="$out/aar/${1#$HOME/.m2/repository/}"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]; }
    done
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  local pkg; pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  return 0
}
while read -r aar; do [ -n "$aar" ] && unpack "$aar" "$out/classes"; done <<< "$compile_aars"
while read -r aar; do
  [ -n "$aar" ] && ! grep -qxF "$aar" <<< "$compile_aars" && unpack "$aar" "$out/test-classes"
done <<< "$test_aars"

assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx pro.melvilio.stadiumsandroidv2 | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$top/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=pro.melvilio.stadiumsandroidv2
PROPS

# The hosts that the code names resolve to this machine (see README).
: > "$out/hosts"
if [ -f "$top/stubs/backend/hostnames" ]; then
  while read -r h; do [ -n "$h" ] && echo "$ip $h" >> "$out/hosts"; done < "$top/stubs/backend/hostnames"
fi
echo "127.0.0.1 localhost" >> "$out/hosts"

# The SDK's native library (libindoorssdk), built for this machine.
if [ -d "$top/src/main/jni" ]; then
  java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$out/native/libindoorssdk.so" "$top"/src/main/jni/*.c -lm
fi

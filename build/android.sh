#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml):
#  1. stages the source files that build (src/main/java less the pom's out-of-build list) in target/src-in-build;
#  2. unpacks each AAR that maven-dependency-plugin copied to target/aars: classes.jar (and libs/*.jar) into
#     target/classes, res/ and the manifest aside for aapt2;
#  3. compiles the libraries' and the app's resources with aapt2 and links them against Debian's framework-res.apk,
#     writing R for the app, the toolkit and every library package, and target/resources.ap_;
#  4. writes com/android/tools/test_config.properties, which Robolectric reads from the test class path.
set -euo pipefail
target=$1 framework=$2 excluded=$3
base=$(cd "$target/.." && pwd)
app_package=com.quararen.yum.k71d49

# 1. sources
rm -rf "$target/src-in-build"
mkdir -p "$target/src-in-build"
cp -r "$base/src/main/java/." "$target/src-in-build/"
for path in $excluded; do rm -rf "${target:?}/src-in-build/$path"; done

# 2. AARs
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/flat"
packages=(com.lordavex.toolkit)
res_flats=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$target/flat/$name.zip"
    fi
    touch "$dir/.done"
  fi
  if [ -f "$target/flat/$name.zip" ]; then
    res_flats+=(-R "$target/flat/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# 3. resources
rm -f "$target/flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$target/flat/app.zip"
mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | grep -v "^$app_package\$" | sort -u | paste -sd: -)
aapt2 link --auto-add-overlay --no-version-vectors \
  --manifest "$base/src/main/AndroidManifest.xml" -I "$framework" \
  --min-sdk-version 21 --target-sdk-version 34 \
  "${res_flats[@]}" -R "$target/flat/app.zip" \
  --java "$target/generated-sources/r" --extra-packages "$extra" \
  -o "$target/resources.ap_"

# 4. Robolectric's test configuration
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS

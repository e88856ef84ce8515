#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes on the class path, makes R for the app and every library with
# aapt, and writes the config Robolectric reads to find the app's resources.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")/.."
base="$PWD"
target="$base/target"
rm -rf "$target/aar" "$target/assets" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/assets" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages="se.pelnoto.mountaincore"
for aar in "$target"/aars/*.aar; do
	dir="$target/aar/$(basename "$aar" .aar)"
	unzip -q -o "$aar" -d "$dir"
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		[ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
	done
	[ -d "$dir/res" ] && res_args+=(-S "$dir/res")
	[ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
	package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
	[ -n "$package" ] && packages="$packages:$package"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
	-A "$target/assets" -I "$framework_res" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
	--extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=se.pelnoto.chalmerslunch
PROPS

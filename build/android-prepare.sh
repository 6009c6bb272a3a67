#!/usr/bin/env bash
# Unpacks the AARs and the PullToRefresh apklib, then runs Debian's aapt for R and the resource apk.
# Usage: android-prepare.sh <module basedir> <build directory>
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
gen=$target/generated-sources/r
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "android-prepare.sh: needs: apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
extract() { # zip dest [entries...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -qo "$zip" "$@" -d "$dest" || [ $? -eq 11 ] # 11: no matching entries
  else
    (cd "$dest" && jar xf "$zip" "$@")
  fi
}
# AARs: classes.jar + libs/*.jar -> target/classes or target/test-classes
for scope in main test; do
  classes=$target/classes
  [ $scope = test ] && classes=$target/test-classes
  for aar in "$target/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$target/aar/$scope/$name; stamp=$dir/.unpacked
    if [ ! -e "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
      rm -rf "$dir"; extract "$aar" "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -e "$jar" ] && extract "$jar" "$classes"
      done
      rm -f "$classes/META-INF/MANIFEST.MF"; touch "$stamp"
    fi
  done
done
# apklib: sources to generated-sources/apklib (without the parts that need FloatMath), res to aapt
apk_src=$target/generated-sources/apklib
for apklib in "$target/apklib-files"/*.apklib; do
  [ -e "$apklib" ] || continue
  dir=$target/aar/main/$(basename "$apklib" .apklib)
  if [ ! -e "$dir/.unpacked" ] || [ "$apklib" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; extract "$apklib" "$dir"
    mkdir -p "$apk_src"; cp -r "$dir/src/." "$apk_src/"
    find "$apk_src" \( -name 'PullToRefreshWebView*.java' -o -path '*/extras/*' \) -delete
    touch "$dir/.unpacked"
  fi
done
# aapt
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
res_args=(-S "$base/src/main/res")   # first -S wins on clashes: the app's res
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
pkgs=(com.syrario.base)
while IFS= read -r m; do
  d=$(dirname "$m")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then asset_args+=(-A "$d/assets"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n1)
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
done < <(find "$target/aar/main" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | LC_ALL=C sort)
extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)
out=$target/aapt-out
rm -rf "$out"; mkdir -p "$out/r"
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$fw" "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} --extra-packages "$extra" \
  -J "$out/r" -F "$out/resources.ap_"
# the app keeps its own Manifest.java (the permission class aapt would write)
rm -f "$out/r/${app_pkg//.//}/Manifest.java"
# copy only changed files so an unchanged R.java keeps its timestamp
mkdir -p "$gen"
(cd "$out/r" && find . -type f) | while IFS= read -r f; do
  if ! cmp -s "$out/r/$f" "$gen/$f"; then mkdir -p "$(dirname "$gen/$f")"; cp "$out/r/$f" "$gen/$f"; fi
done
(cd "$gen" && find . -type f) | while IFS= read -r f; do [ -e "$out/r/$f" ] || rm -f "$gen/$f"; done
cmp -s "$out/resources.ap_" "$target/resources.ap_" || cp "$out/resources.ap_" "$target/resources.ap_"

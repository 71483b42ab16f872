#!/usr/bin/env bash
# Fetches the libraries pinned in build/libraries.txt (group:artifact:version:type, one a line),
# unpacks their classes into target/classes, and runs Debian's aapt over the app's, the stand-ins'
# and the libraries' resources to make R for the app and every library package.
set -euo pipefail
cd "$(dirname "$0")/.."
t="${1:-target}"
repo="${MAVEN_REPO:-$HOME/.m2/repository}"
out=$t/libs
mkdir -p "$out" $t/classes $t/generated-sources/r $t/test-libs

fetch() { # group artifact version type -> path of the file in the local repository
  local file="$repo/${1//.//}/$2/$3/$2-$3.$4"
  [ -f "$file" ] || mvn -q dependency:get -Dtransitive=false -Dartifact="$1:$2:$3:$4" >&2
  echo "$file"
}

res_args=(); packages=()
[ -d stubs/res ] && res_args+=(-S stubs/res)
while IFS=: read -r group artifact version type; do
  [ -n "$group" ] || continue
  file=$(fetch "$group" "$artifact" "$version" "$type")
  dir="$out/$group.$artifact"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    if [ "$type" = aar ]; then
      unzip -qo "$file" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes -x 'META-INF/*'
    else
      unzip -qo "$file" -d $t/classes -x 'META-INF/*'
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < build/libraries.txt

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
[ -f build/extra-packages.txt ] && extra="$extra:$(paste -sd: build/extra-packages.txt)"
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F $t/classes/resources.ap_

# Robolectric needs androidx.test:monitor's classes, which come as an AAR.
monitor=$(fetch androidx.test monitor 1.8.0 aar)
[ -f $t/test-libs/monitor.jar ] || { unzip -qo -j "$monitor" classes.jar -d $t/test-libs && mv $t/test-libs/classes.jar $t/test-libs/monitor.jar; }

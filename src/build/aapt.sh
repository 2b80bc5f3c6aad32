#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and builds R and the resource apk with Debian's aapt (v1).
# usage: aapt.sh BASEDIR BUILDDIR
set -euo pipefail
base=$1; t=$2
fw=/usr/share/android-framework-res/framework-res.apk
a=$t/aars
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$a/x"

# 1. unpack each AAR once; its classes go to target/classes (main) or target/test-classes (test only)
for kind in main test; do
  for aar in "$a/$kind-aar"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar)
    [ "$kind" = test ] && [ -e "$a/main-aar/$n.aar" ] && continue
    d=$a/x/$n
    [ -e "$d/.done" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || [ $? = 11 ]
    out=$t/classes; [ "$kind" = test ] && out=$t/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && { unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]; }
    done
    echo "$kind" > "$d/.done"
  done
done

# 2. the framework's attributes that aapt knows, plus a small package for the API 31+ ones the AARs use
fwext=$a/fwext
if [ ! -e "$a/fwext.apk" ]; then
  mkdir -p "$fwext/res/values"
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$fwext/AndroidManifest.xml"
  cat > "$fwext/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M "$fwext/AndroidManifest.xml" -S "$fwext/res" -F "$a/fwext.apk" >/dev/null
  { aapt dump resources "$fw" 2>/dev/null | sed -n 's/.* android:attr\/\([A-Za-z_]*\):.*/\1/p'; echo lStar; } | sort -u > "$a/known-attrs.txt"
fi

# 3. library res folders made readable for aapt v1, in a stable order
libres=(); pkgs=()
for d in "$a"/x/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && libres+=("$d/res")
  if [ -s "$d/R.txt" ] && [ -e "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
if [ ! -e "$a/res/.done" ]; then
  rm -rf "$a/res"; mkdir -p "$a/res"
  python3 "$base/src/build/res_prep.py" "$a/known-attrs.txt" "$a/res" "${libres[@]}"
  touch "$a/res/.done"
fi
sargs=(-S "$base/src/main/res")
for d in "$a"/res/*/; do sargs+=(-S "$d"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'ralbenor.com.au.ralbenor' | paste -sd: -)

# 4. R classes and the resource apk that Robolectric reads
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${sargs[@]}" -A "$base/src/main/assets" \
  -I "$fw" -I "$a/fwext.apk" \
  -J "$t/generated-sources/r" --extra-packages "$extra" \
  -F "$t/app.ap_" 2>&1 | grep -v -e 'ResourceType' -e '^$' || true
[ -e "$t/generated-sources/r/ralbenor/com/au/ralbenor/R.java" ] || { echo "aapt failed" >&2; exit 1; }

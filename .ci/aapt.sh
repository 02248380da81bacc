#!/bin/bash
# Unpacks the AARs that the build copied, puts their classes on the class path, merges their assets
# and links all resources into R and resources.ap_.
set -e
t=target; res=(); pkgs=
rm -rf $t/assets; mkdir -p $t/assets $t/classes
[ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/
for aar in $t/aar-files/*.aar; do
  d=$t/aar/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." $t/assets/
  pkgs+="${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p $t/generated-sources/r
appres=; [ -d src/main/res ] && appres="-S src/main/res"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $appres "${res[@]}" -A $t/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"

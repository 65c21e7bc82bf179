#!/bin/sh
# Unpacks the AARs copied by maven-dependency-plugin, patches their res for aapt v1 and links
# src/main/res (first) + the AARs' res into target/resources.ap_ and R.java files.
set -e
T=target
unpack() { # $1 = dir of .aar files, $2 = dir to unpack into
    for a in "$1"/*.aar; do
        [ -e "$a" ] || continue
        d="$2/$(basename "$a" .aar)"
        [ -d "$d" ] && continue
        mkdir -p "$d"
        if command -v unzip >/dev/null; then unzip -qo "$a" -d "$d"; else (cd "$d" && jar xf "$(realpath "$OLDPWD/$a")"); fi
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<id name=/<item type="id" name=/g' {} +
            find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        fi
    done
}
unpack $T/aar-files $T/aar
unpack $T/aar-files-test $T/aar-test
APK=$T/resources.ap_
if [ -f $APK ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets $T/aar -newer $APK 2>/dev/null | head -1)" ]; then
    exit 0
fi
S="-S src/main/res"; P=""
for d in $T/aar/*/; do
    [ -d "$d/res" ] && S="$S -S ${d}res"
    if [ -s "${d}R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
        P="$P:$p"
    fi
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
rm -rf $T/generated-sources/aapt; mkdir -p $T/generated-sources/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S $A \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/aapt \
    --custom-package com.miroria.wearkid.pro --extra-packages "${P#:}" -F $APK

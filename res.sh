#!/bin/sh
set -e
mkdir -p target/r && cd target/aar
for f in *.aar; do unzip -qo "$f" -d "${f%.aar}"; done
sed -i 's/<id name=/<item type="id" name=/' */res/values/values.xml
aapt package -f -m --auto-add-overlay -J ../r -M ../../src/main/AndroidManifest.xml -S ../../src/main/res \
  $(ls -d */res | sed 's/^/-S /') --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' */AndroidManifest.xml | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk -F ../res.apk

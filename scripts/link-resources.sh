#!/usr/bin/env bash
# Unpacks each AAR that Maven copied (its classes into the class folders, its res/ beside it), then links
# src/main/res with every library's res/ through Debian's aapt, writing R for the app and each library package.
# Args: <aar dir> <R source dir> <build dir> <framework-res.apk> <classes dir> <test classes dir>
set -euo pipefail
aars=$1 gen=$2 build=$3 framework=$4 classes=$5 testclasses=$6
cd "$(dirname "$0")/.."
python3 - "$aars" "$classes" "$testclasses" <<'PY'
import glob, io, os, sys, zipfile
aars, classes, testclasses = sys.argv[1:]
for aar in sorted(glob.glob(os.path.join(aars, '*.aar'))):
    out = aar[:-4]
    if os.path.isdir(out) and os.path.getmtime(out) >= os.path.getmtime(aar):
        continue
    dest = testclasses if os.path.basename(out) == 'monitor' else classes
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n.startswith('res/') or n == 'AndroidManifest.xml':
                z.extract(n, out)
            elif n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                zipfile.ZipFile(io.BytesIO(z.read(n))).extractall(dest)
    os.makedirs(out, exist_ok=True)
PY
# Library resources for API levels above the framework's (29) name attributes it lacks: leave them out.
find "$aars" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
args=() pkgs=()
for dir in "$aars"/*/; do
  [ "$(basename "$dir")" = monitor ] && continue
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -f "$dir/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I "$framework" -F "$build/app.ap_" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | grep . | sort -u | paste -sd:)"
